/*
 * Turns a layout id plus a root view's tag into a binding, and a tag back into its layout id. A
 * binding is returned only when both the id and the tag match, so a view with the right id but
 * another tag gets null. Unknown pairs give null, and unknown tags give 0.
 */
package android.databinding;

import android.view.View;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.databinding.FragmentEarnmoreBinding;
import com.news.earnmoney.app.databinding.FragmentImpressionBinding;
import com.news.earnmoney.app.databinding.FragmentTasBinding;
import com.news.earnmoney.app.databinding.NavHeaderMainBinding;

/**
 * What the data binding compiler would generate, written by hand: it maps the four binding
 * layouts (root tag "layout/<name>_0") to their binding classes for DataBindingUtil.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_earnmore && "layout/fragment_earnmore_0".equals(tag)) {
            return new FragmentEarnmoreBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_impression && "layout/fragment_impression_0".equals(tag)) {
            return new FragmentImpressionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_tas && "layout/fragment_tas_0".equals(tag)) {
            return new FragmentTasBinding(bindingComponent, view);
        } else if (layoutId == R.layout.nav_header_main && "layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * The array form always returns null, so no layout here binds through several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/fragment_earnmore_0".equals(tag)) {
            return R.layout.fragment_earnmore;
        } else if ("layout/fragment_impression_0".equals(tag)) {
            return R.layout.fragment_impression;
        } else if ("layout/fragment_tas_0".equals(tag)) {
            return R.layout.fragment_tas;
        } else if ("layout/nav_header_main_0".equals(tag)) {
            return R.layout.nav_header_main;
        }
        // 0 means the tag names none of the four layouts.
        return 0;
    }

    /**
     * Only BR id 0 has a name, "_all"; every other id maps to null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
