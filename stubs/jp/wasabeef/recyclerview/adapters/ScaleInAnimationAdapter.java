// Stand-in for recyclerview-animators (only AndroidX builds served): wraps an adapter and scales new items in.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter a;
    private int last = -1;

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter) {
        a = adapter;
        setHasStableIds(a.hasStableIds());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return a.onCreateViewHolder(parent, type); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        a.onBindViewHolder(h, pos);
        if (pos > last) {
            last = pos;
            ScaleAnimation in = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            in.setDuration(300);
            h.itemView.startAnimation(in);
        }
    }

    @Override
    public int getItemCount() { return a.getItemCount(); }

    @Override
    public int getItemViewType(int pos) { return a.getItemViewType(pos); }

    @Override
    public long getItemId(int pos) { return a.getItemId(pos); }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver o) { super.registerAdapterDataObserver(o); a.registerAdapterDataObserver(o); }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver o) { super.unregisterAdapterDataObserver(o); a.unregisterAdapterDataObserver(o); }
}
