/*
 * Adds spacing (in pixels) below every RecyclerView item except the last, so items are separated
 * but nothing is added after the list's end.
 */
package app.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public SpacingItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) is never the last item, so it also gets the gap.
        if(position != parent.getAdapter().getItemCount() -1 ){
            outRect.bottom = spacing;
        }
    }
}
