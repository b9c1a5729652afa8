/*
 * Shows channels as tiles that stretch to fill grid cells or keep the layout's fixed width in
 * horizontal rows. setItems replaces the whole list and redraws every tile. Binding puts the title
 * in each tile and wires taps: a tap goes to click and a long press goes to longClick, each with
 * that tile's channel.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wopl.R
import com.android.wopl.model.Channel
import repository.ApiClient

/** Channels as item_channel tiles showing the title. [settings] is kept for the injected callers; it is not used. */
class ChannelAdapter(
    private val click: (Channel) -> Unit,
    private val longClick: (Channel) -> Boolean,
    settings: ApiClient
) : RecyclerView.Adapter<ChannelAdapter.Holder>() {

    private var items: List<Channel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Channel>) {
        // toList makes a copy, so later changes to the caller's list show only after the next
        // setItems call.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        // Tiles fill a grid's cells; horizontal rows keep the layout's fixed tile width.
        if ((parent as? RecyclerView)?.layoutManager is GridLayoutManager) {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = items[position]
        holder.title.text = channel.title
        // Listeners are set again on every bind because holders are recycled, and each lambda must
        // capture the channel now at this position.
        holder.itemView.setOnClickListener { click(channel) }
        // The Boolean from longClick goes back to the view: true marks the long press as handled.
        holder.itemView.setOnLongClickListener { longClick(channel) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }
}
