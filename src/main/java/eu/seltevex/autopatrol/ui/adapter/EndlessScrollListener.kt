package eu.seltevex.autopatrol.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [VISIBLE_THRESHOLD] items of its
 * end; a new request is made only after the item count has grown since the last one.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    companion object {
        const val VISIBLE_THRESHOLD = 5
    }

    private var page = 0
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        // A smaller count means the list was cleared or replaced. Paging restarts, and it waits
        // for data when the list is now empty.
        if (totalItemCount < previousTotalItemCount) {
            page = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // For example, with 20 items and position 15 last visible, 15 + 5 >= 20, so page 1 is
        // requested.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            page++
            onLoadMore(page, totalItemCount, recyclerView)
            loading = true
        }
    }
}
