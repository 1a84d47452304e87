package zj.health.patient.ui;

/**
 * 分页列表的加载器
 */
public interface ListPagerRequestListener {
    void load();

    void loadNextPage();

    boolean hasMore();
}
