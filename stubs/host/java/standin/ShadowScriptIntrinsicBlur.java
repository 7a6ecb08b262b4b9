// A stand-in for the host's renderer: under Robolectric RenderScript's natives do nothing, so this
// shadow does the blur itself, a box blur of the given radius (rounded) over each ARGB channel,
// one horizontal and one vertical pass, edges clamped.
package standin;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private Allocation input;
    private float radius = 5;

    @Implementation
    protected static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return Shadow.newInstanceOf(ScriptIntrinsicBlur.class);
    }

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    /**
     * Any radius is kept here; Android throws unless 0 < radius <= 25.
     */
    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        Bitmap in = ((ShadowAllocation) Shadow.extract(input)).bitmap;
        Bitmap out = ((ShadowAllocation) Shadow.extract(aout)).bitmap;
        int w = in.getWidth(), h = in.getHeight(), r = Math.round(radius);
        int[] pixels = new int[w * h], across = new int[w * h], blurred = new int[w * h];
        in.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, across, w, h, 1, w, r);
        pass(across, blurred, h, w, w, 1, r);
        out.setPixels(blurred, 0, w, 0, 0, w, h);
    }

    /** Averages each of `lines` lines of `length` pixels (step apart; lines lineStep apart) over 2r+1 neighbours. */
    private static void pass(int[] in, int[] out, int length, int lines, int step, int lineStep, int r) {
        // Equal weights, unlike Android's Gaussian blur.
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int k = i - r; k <= i + r; k++) {
                    int p = in[line * lineStep + Math.max(0, Math.min(length - 1, k)) * step];
                    a += p >>> 24;
                    red += (p >> 16) & 255;
                    g += (p >> 8) & 255;
                    b += p & 255;
                }
                out[line * lineStep + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
