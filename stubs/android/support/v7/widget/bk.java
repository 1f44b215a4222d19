// Short name for the support library's GridLayoutManager.SpanSizeLookup: getSpanSize hands on to the short a(int).
package android.support.v7.widget;

public abstract class bk extends GridLayoutManager.SpanSizeLookup {
    /** Short getSpanSize. */
    public abstract int a(int position);

    @Override
    public int getSpanSize(int position) {
        return a(position);
    }
}
