/*
 * The paging calls PagedItemFragment makes on its loader: first page, next page, more pages.
 */
package zj.health.patient.ui;

public interface ListPagerRequestListener {
    void load();

    void loadNextPage();

    boolean hasMore();
}
