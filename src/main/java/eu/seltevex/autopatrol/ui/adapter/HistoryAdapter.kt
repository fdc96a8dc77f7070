/*
 * Shows trips as rows kept newest-first by id, with an optional footer row after them that shows a
 * progress bar while loading or a message saying whether older trips remain. updateItems either
 * appends in place, when the new sorted list starts with the loaded rows, or replaces everything.
 * addItems appends and rebinds the footer. Changes to selection, saved ids or time zone rebind
 * every row. The footer only exists once firstAvailableTripId is set and at least one trip is
 * loaded; it compares that id with the smallest loaded id.
 */
package eu.seltevex.autopatrol.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.model.TripInfo
import eu.seltevex.autopatrol.util.readableOffset
import eu.seltevex.autopatrol.util.stripTimePortion
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

class HistoryAdapter(applicationContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        val startTimeTextView: TextView = itemView.findViewById(R.id.startTimeTextView)
        val endTimeTextView: TextView = itemView.findViewById(R.id.endTimeTextView)
        val timeZoneTextView: TextView = itemView.findViewById(R.id.timeZoneTextView)
        val dayMarker: View = itemView.findViewById(R.id.dayMarker)
        val savedImageView: ImageView = itemView.findViewById(R.id.savedImageView)
    }

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val textView: TextView = itemView.findViewById(R.id.textView)
    }

    companion object {
        private const val ITEM_TYPE_RECORD = 0
        private const val ITEM_TYPE_INFO = 1
    }

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null

    private val colorDefault = ContextCompat.getColor(applicationContext, R.color.primaryText)
    private val colorRed = ContextCompat.getColor(applicationContext, R.color.red)
    /**
     * updateItems sorts this list by descending id, but addItems appends in the order given. The
     * day-marker check and lastItemId both rely on later positions holding older, smaller-id
     * trips.
     */
    internal val items = ArrayList<TripInfo>()
    private val dateFormat =
        SimpleDateFormat(applicationContext.getString(R.string.history_date_format), Locale.getDefault())
    private val timeFormat =
        SimpleDateFormat(applicationContext.getString(R.string.history_time_format), Locale.getDefault())
    /**
     * The getter reads the smallest loaded id. While items is empty it returns the backing field
     * instead.
     */
    private var lastItemId = Int.MAX_VALUE
        get() = items.lastOrNull()?.id ?: field
    var selectedItemId = -1
    var firstAvailableTripId = -1
    var isLoading = false

    /**
     * Null while nothing is loaded, because the getter then falls back to Int.MAX_VALUE.
     */
    val lastItemIdIfValid get() = if (lastItemId == Int.MAX_VALUE) null else lastItemId
    /**
     * Rebinds only when the new list differs by equality, so setting an equal list costs nothing.
     */
    var localItemIds: List<Int>? = null
        set(value) {
            val changed = value != field
            field = value
            if (changed) {
                notifyDataSetChanged()
            }
        }
    var onItemClicked: ((TripInfo) -> Unit)? = null
    var onTooLargeItemClicked: (() -> Unit)? = null
    /**
     * A null assignment is replaced by the device default zone. Both formatters are updated before
     * the rebind, so rows redraw with the new zone.
     */
    var timeZone: TimeZone? = UnitConfig.timezone.value ?: TimeZone.getDefault()
        set(value) {
            if (value != field) {
                val tz = value ?: TimeZone.getDefault()
                dateFormat.timeZone = tz
                timeFormat.timeZone = tz
                field = tz
                notifyDataSetChanged()
            } else {
                field = value
            }
        }

    /**
     * The property setter does not run for the initial value, so the formatters get the zone here.
     */
    init {
        val tz = timeZone ?: TimeZone.getDefault()
        dateFormat.timeZone = tz
        timeFormat.timeZone = tz
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_TYPE_INFO) {
            InfoViewHolder(inflater!!.inflate(R.layout.layout_history_info, parent, false))
        } else {
            ItemViewHolder(inflater!!.inflate(R.layout.layout_history_item, parent, false))
        }
    }

    /**
     * The single position past the last trip is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) ITEM_TYPE_INFO else ITEM_TYPE_RECORD
    }

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_TYPE_RECORD) {
            holder as ItemViewHolder

            // Reads layoutPosition at click time rather than capturing position, because appends
            // and rebinds can move the row after binding. Trips longer than 24 hours cannot be
            // selected and fire onTooLargeItemClicked instead.
            holder.itemView.setOnClickListener {
                val itemIdIndex = holder.layoutPosition
                val item = items[itemIdIndex]
                if (item.isLongerThan24hours()) {
                    onTooLargeItemClicked?.invoke()
                } else {
                    selectedItemId = item.id
                    // A full rebind clears the highlight from the previously selected row.
                    notifyDataSetChanged()
                    onItemClicked?.invoke(item)
                }
            }

            val item = items.getOrNull(position) ?: return
            holder.itemView.isSelected = selectedItemId == item.id
            holder.startTimeTextView.text = timeFormat.format(item.startTime)
            holder.endTimeTextView.text = timeFormat.format(item.endTime)

            // Equal offsets mean the trip did not cross an offset change such as a daylight-saving
            // switch. Only then is a single zone label shown.
            val startTzOffset = timeZone?.getOffset(item.startTime)
            val endTzOffset = timeZone?.getOffset(item.endTime)

            // Depending whenever the start offset matched the end offset show or not the
            // time zone name and range
            holder.timeZoneTextView.text =
                if (startTzOffset == endTzOffset && timeZone != null) timeZone!!.readableOffset(
                    holder.timeZoneTextView.context,
                    item.startTime
                )
                else null

            // The next position holds an older trip. A row shows the date when that neighbour
            // falls on an earlier day, so the marker sits on the oldest trip of each day. For days
            // D, D, D-1, only position 1 gets it. The last row is compared against Long.MIN_VALUE.
            val previousItemId = (items.getOrNull(position + 1)?.startTime ?: Long.MIN_VALUE).stripTimePortion()
            val currentItemId = item.startTime.stripTimePortion()
            if (previousItemId < currentItemId) {
                holder.dayMarker.visibility = View.VISIBLE
                holder.dateTextView.text = dateFormat.format(item.startTime)
            } else {
                holder.dayMarker.visibility = View.INVISIBLE
                holder.dateTextView.text = ""
            }

            if (item.isLongerThan24hours()) {
                holder.endTimeTextView.setTextColor(colorRed)
            } else {
                holder.endTimeTextView.setTextColor(colorDefault)
            }

            holder.savedImageView.visibility =
                if (localItemIds?.contains(item.id) == true) View.VISIBLE else View.INVISIBLE
        } else {
            holder as InfoViewHolder
            holder.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            holder.textView.visibility = if (isLoading) View.GONE else View.VISIBLE
            // No more trips are available once the smallest loaded id equals firstAvailableTripId.
            holder.textView.text = holder.textView.context.getString(
                if (firstAvailableTripId == (items.lastOrNull()?.id ?: -1))
                    R.string.history_no_more_available
                else
                    R.string.history_more_available
            )
        }
    }

    fun updateItems(items: List<TripInfo>) {
        // Sorting makes the comparison positional. If the first items.size sorted entries equal
        // the loaded ones and extra entries exist, only the tail is appended, keeping existing
        // rows in place.
        val sortedItems = items.sortedByDescending { it.id }
        if (this.items.isNotEmpty() && sortedItems.size > this.items.size &&
            @Suppress("RedundantIf")
            sortedItems.subList(0, this.items.size).withIndex().all { (index, item) -> item == this.items[index] }
        ) {
            // New items added at the end
            addItems(sortedItems.subList(this.items.size, sortedItems.size))
        } else {
            // Completely changed list or only some
            this.items.clear()
            this.items.addAll(sortedItems)
            // Finishing a replacement ends loading; the full rebind below then redraws the footer
            // without the spinner.
            if (isLoading) isLoading = false
            notifyDataSetChanged()
        }
    }

    fun addItems(items: List<TripInfo>) {
        val previousCount = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(previousCount, items.size)
        // Rows just before the old end depend on their next neighbour for the day marker, so up to
        // 32 of them are rebound. For example, with previousCount 10 the range starts at 0; with
        // 50 it is 18 to 49.
        notifyItemRangeChanged(max(previousCount - 32, 0), 32) // To force redraw the last items
        if (isLoading) isLoading = false
        // Position items.size is now the footer, which is rebound to drop the spinner and refresh
        // its message.
        notifyItemChanged(this.items.size)
    }

    fun showProgress() {
        if (!isLoading) {
            isLoading = true
            // Only the footer row is rebound; the trip rows are unaffected.
            notifyItemChanged(items.size)
        }
    }

    /**
     * The footer gets Long.MAX_VALUE, and each trip row uses its trip id as a stable id.
     */
    override fun getItemId(position: Int): Long {
        return when {
            // Fixed id for the info item
            position == items.size -> Long.MAX_VALUE
            items.getOrNull(position)?.id != null -> {
                items[position].id.toLong()
            }
            else -> super.getItemId(position)
        }
    }

    override fun getItemCount(): Int {
        // For example, 20 trips with firstAvailableTripId 5 give 21 rows, while 20 trips with
        // firstAvailableTripId still -1 give 20. An empty list gives 0, hiding the footer too.
        return if (items.isEmpty()) 0 else items.size + (if (firstAvailableTripId == -1) 0 else 1)
    }

}
