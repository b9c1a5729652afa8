/*
 * Backs lists of titled items in which a tapped row can become the highlighted one. idOf and
 * titleOf read each item's id and label. onBindViewHolder marks a row selected when its id equals
 * selectedId, and wires the tap. Every change made through setSelectedId rebinds all rows, so the
 * old highlight clears.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.wopl.R

/** A list of titled items (item_category rows); a tap selects the row (when selectable) and calls [listener]. */
abstract class SelectableAdapter<T>(
    private val listener: (T) -> Unit,
    private val idOf: (T) -> Long,
    private val titleOf: (T) -> String
) : RecyclerView.Adapter<SelectableAdapter.Holder>() {

    private var items: List<T> = emptyList()
    private var selectable = false
    /**
     * -1 means nothing is selected until setSelectedId is called or a selectable row is tapped.
     * Rows with equal ids share the highlight.
     */
    private var selectedId = -1L

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<T>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedId(id: Long) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = titleOf(item)
        holder.itemView.isSelected = idOf(item) == selectedId
        holder.itemView.setOnClickListener {
            // When selectable, the selection changes before listener runs. For example, with
            // selectedId 5, a tap on id 7 rebinds all rows: row 7 is highlighted and row 5 is not.
            // When not selectable, a tap only calls listener.
            if (selectable) setSelectedId(idOf(item))
            listener(item)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }
}
