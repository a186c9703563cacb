/*
 * Paints a repeated texture, tilted 30 degrees, behind the children of a layout. The texture is
 * loaded when setDownloadedBtn is called. The first layout pass after that fills tileRects with
 * positions. Every onDraw then paints the texture once per stored rectangle on a rotated canvas.
 */
package app.ui.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.resource.Icons;
import app.ui.layout.BaseLayout;
import app.ui.widget.BadgeView;
import app.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DownloadBackgroundView extends BaseLayout {

    private List<Rect> tileRects = new ArrayList<Rect>();
    private Random random = new Random();
    private Drawable texture;
    private int tileSpacing = DimenUtil.getInstance().dpToPx(30.0F);
    private int rowHeight = DimenUtil.getInstance().dpToPx(50.0F);
    private BadgeView downloadedButton;

    public DownloadBackgroundView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ViewGroup runs onDraw only when it has a background or drawing enabled, and
        // SidebarPanel gives this view a background.
        if (texture != null) {
            canvas.save();
            // The rotation turns around the view's top-left corner, so the tiles are laid out
            // unrotated and turned as a group. Save and restore keep the rotation away from later
            // drawing.
            canvas.rotate(-30F);
            for (Rect rect : tileRects) {
                texture.setBounds(rect);
                texture.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tile positions are computed once, in rows with a random start offset
        if (texture != null && tileRects.isEmpty()) {
            int maxWidth = getWidth(), maxHeight = getHeight();
            int textureWidth = texture.getIntrinsicWidth();
            int textureHeight = texture.getIntrinsicHeight();
            // nextInt needs a positive intrinsic width. Each row starts between textureWidth - 1
            // pixels left of the edge and the edge itself.
            int x = -random.nextInt(textureWidth);
            int y = 0;
            do {
                // A tile is placed whenever its left edge is at most maxWidth, so the last tile in
                // a row can spill past the edge. With width 300, texture 60, spacing 90 and a
                // start of -20, a row holds tiles at -20, 130 and 280. The next x, 430, starts a
                // new row rowHeight lower.
                if (x > maxWidth) {
                    x = -random.nextInt(textureWidth);
                    y += rowHeight;
                }
                Rect rect = new Rect();
                rect.left = x;
                rect.top = y;
                rect.right = rect.left + textureWidth;
                rect.bottom = rect.top + textureHeight;
                x = rect.right + tileSpacing;
                tileRects.add(rect);
            } while (tileRects.size() <= 60);
        }
    }

    /**
     * The button is stored, and loading the texture here is what enables tiling; without it
     * onLayout and onDraw skip the texture.
     */
    public void setDownloadedBtn(BadgeView downloadedBtn) {
        this.downloadedButton = downloadedBtn;
        this.texture = Icons.getInstance().getTileTexture();
    }
}
