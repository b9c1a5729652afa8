/*
 * Builds a tab's vertical list from MainItem rows. A notice row shows only text. Every other row
 * shows a title above a horizontal strip of categories or channels. The item's type is used
 * directly as the view type: onCreateViewHolder picks the notice layout for 4 and the row layout
 * for the rest, and onBindViewHolder dispatches by holder class. Click listeners are stored in the
 * adapter and read by the inner RowHolder when a nested tile is tapped. For example, a type 1
 * item, a type 3 item and a type 4 item give two row holders and one notice holder.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wopl.R
import com.android.wopl.model.Category
import com.android.wopl.model.Channel
import data.MainItem
import repository.ApiClient

/**
 * A tab's rows by MainItem.type: 1 channels, 2 categories, 3 country section (titled; the title
 * opens the country), 4 notice. Rows 1-3 hold a horizontal list.
 */
class MainAdapter(private val settings: ApiClient) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<MainItem<Any>> = emptyList()
    private var onCategoryClick: (Category) -> Unit = {}
    private var onCountryClick: (MainItem<Channel>) -> Unit = {}
    /**
     * The defaults do nothing, so taps made before a setter is called are ignored. This adapter
     * passes false as the Boolean on every channel click and long click.
     */
    private var onChannelClick: (Channel, Boolean) -> Unit = { _, _ -> }
    /**
     * The default returns false, so an unhandled long press is reported as not consumed.
     */
    private var onChannelLongClick: (Channel, Boolean) -> Boolean = { _, _ -> false }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MainItem<Any>>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    fun setOnCategoryClick(listener: (Category) -> Unit) {
        onCategoryClick = listener
    }

    fun setOnCountryClick(listener: (MainItem<Channel>) -> Unit) {
        onCountryClick = listener
    }

    fun setOnChannelClick(listener: (Channel, Boolean) -> Unit) {
        onChannelClick = listener
    }

    fun setOnChannelLongClick(listener: (Channel, Boolean) -> Boolean) {
        onChannelLongClick = listener
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every type other than 4, including values outside 1 to 3, gets the row layout and, in
        // bind, a channel strip.
        return if (viewType == 4) {
            NoticeHolder(inflater.inflate(R.layout.item_notice, parent, false))
        } else {
            RowHolder(inflater.inflate(R.layout.item_main_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Dispatch is by holder class, which follows the view type chosen in onCreateViewHolder.
        when (holder) {
            is NoticeHolder -> holder.message.text = item.title
            is RowHolder -> holder.bind(item)
        }
    }

    class NoticeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(R.id.message)
    }

    inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)
        private val list: RecyclerView = view.findViewById(R.id.list)

        init {
            // This is set once per holder, so each nested ChannelAdapter sees a
            // LinearLayoutManager rather than a grid and keeps its tiles at the layout's width.
            list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }

        fun bind(item: MainItem<Any>) {
            title.text = item.title
            // Only type 1 rows hide their title; types 2 and 3 show it.
            title.visibility = if (item.type == 1) View.GONE else View.VISIBLE
            if (item.type == 3) {
                // The cast is unchecked at runtime because of erasure. The section is only handed
                // on to onCountryClick.
                @Suppress("UNCHECKED_CAST")
                val section = item as MainItem<Channel>
                title.setOnClickListener { onCountryClick(section) }
            } else {
                // Holders are reused across types, so a row that was a country section must drop
                // its listener. Clearing the listener alone leaves the view clickable, which is
                // why isClickable is also set to false.
                title.setOnClickListener(null)
                title.isClickable = false
            }
            // Listeners are read at tap time, so setters called after setItems still apply.
            list.adapter = if (item.type == 2) {
                // Each bind creates a new nested adapter holding the current listener lambdas.
                CategoryAdapter({ onCategoryClick(it) }, settings).apply {
                    // filterIsInstance drops elements of other types. For example, a type 2 row
                    // whose data holds only channels shows an empty strip.
                    setItems(item.data.filterIsInstance<Category>())
                }
            } else {
                ChannelAdapter({ onChannelClick(it, false) }, { onChannelLongClick(it, false) }, settings).apply {
                    // Rows of type 1, type 3 and any other non-4 type keep only their Channel
                    // elements.
                    setItems(item.data.filterIsInstance<Channel>())
                }
            }
        }
    }
}
