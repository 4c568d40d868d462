/*
 * Resolves data-binding layouts to binding objects. getDataBinder picks the binding class by
 * layout resource id, and getLayoutId turns a root view's layout tag back into that id.
 * convertBrIdToString names a BR variable id. Unknown input yields null or 0.
 */
package android.databinding;

import android.view.View;

import com.ems.teamsun.tc.BR;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.databinding.FragmentApplyOrderDetailBinding;
import com.ems.teamsun.tc.databinding.FragmentMineBinding;

/**
 * Maps the app's two data-binding layouts to their binding classes (data binding's generated
 * part, written by hand).
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_mine) {
            return FragmentMineBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_apply_order_detail) {
            return FragmentApplyOrderDetailBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Layouts with several root views are not mapped, so every call returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form layout/<name>_0. An unknown or null tag returns 0 and does not throw,
     * because equals is called on the constant, not on the tag.
     */
    int getLayoutId(String tag) {
        if ("layout/fragment_mine_0".equals(tag)) {
            return R.layout.fragment_mine;
        }
        if ("layout/fragment_apply_order_detail_0".equals(tag)) {
            return R.layout.fragment_apply_order_detail;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Bounds check against NAMES, which has length 3: id 2 gives "user", and id 3 or -1 gives
        // null.
        return id >= 0 && id < BR.NAMES.length ? BR.NAMES[id] : null;
    }
}
