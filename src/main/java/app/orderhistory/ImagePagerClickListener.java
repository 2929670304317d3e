/*
 * Click listener for an image viewer that walks OrderDetailHelper's currentIndex over a list of
 * image URLs. Mode 0 steps back and mode 1 steps forward. Each step loads the new URL into the
 * helper's image view with Glide, then calls updateNavigationArrows. Any other mode opens the URL
 * at the current index with AppUtils.openUrl. The index lives on the helper, so all listeners
 * sharing one helper move the same position.
 */
package app.orderhistory;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import app.utils.AppUtils;
import plans.AccountPlans;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderDetailHelper holder;
    /**
     * List of URL strings indexed by the helper's currentIndex; each element is cast to String
     * when read.
     */
    public final ArrayList imageUrls;

    public ImagePagerClickListener(OrderDetailHelper orderDetailHelper, ArrayList arrayList, int i) {
        this.mode = i;
        this.holder = orderDetailHelper;
        this.imageUrls = arrayList;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ArrayList imageUrls = this.imageUrls;
        OrderDetailHelper orderDetailHelper = this.holder;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(orderDetailHelper, "");
                Intrinsics.checkNotNullParameter(imageUrls, "");
                int i = orderDetailHelper.currentIndex;
                // Moves back only above index 0. At 0 nothing loads, but the arrows are still
                // refreshed.
                if (i > 0) {
                    orderDetailHelper.currentIndex = i - 1;
                    Glide.with(orderDetailHelper.getBinding().root.getContext()).load((String) imageUrls.get(orderDetailHelper.currentIndex)).into(orderDetailHelper.getBinding().imageView);
                }
                orderDetailHelper.updateNavigationArrows(imageUrls);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(orderDetailHelper, "");
                Intrinsics.checkNotNullParameter(imageUrls, "");
                // Moves forward only below the last index: with 3 URLs the index stops at 2. An
                // empty list gives size() - 1 = -1, so nothing loads.
                if (orderDetailHelper.currentIndex < imageUrls.size() - 1) {
                    orderDetailHelper.currentIndex++;
                    Glide.with(orderDetailHelper.getBinding().root.getContext()).load((String) imageUrls.get(orderDetailHelper.currentIndex)).into(orderDetailHelper.getBinding().imageView);
                }
                orderDetailHelper.updateNavigationArrows(imageUrls);
                return;
            default:
                Intrinsics.checkNotNullParameter(orderDetailHelper, "");
                Intrinsics.checkNotNullParameter(imageUrls, "");
                List plans = AccountPlans.plans;
                Context context = orderDetailHelper.getBinding().imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Opens the URL at the current index; an empty list makes get throw
                // IndexOutOfBoundsException.
                AppUtils.openUrl(context, (String) imageUrls.get(orderDetailHelper.currentIndex));
                return;
        }
    }
}
