/*
 * Base for fragments whose onCreateView inflates the layout from initLayout, binds ButterKnife
 * views to it, then calls initView and initData in that order. The attached context is kept from
 * onAttach until onDetach, so toasts are skipped once the fragment is detached. OkGo errors become
 * toasts with the same text that BaseActivity uses.
 */
package com.lanrolix.li.tz.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanrolix.li.tz.Singleton.Singleton;
import com.lanrolix.li.tz.bean.UserInfoBean;
import com.lzy.okgo.model.Response;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    /**
     * 未附着到 activity 时为 null，回调里据此判断
     */
    protected Context context;
    /**
     * Set in every onCreateView and released in onDestroyView, so views are bound again each time
     * the fragment's view is recreated.
     */
    private Unbinder unbinder;

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // initData runs before the view is returned, so loading starts while the view is still
        // being created; context is set here because onCreateView always follows onAttach.
        initData(context);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets bound view fields back to null once the view is gone, so they stay unusable until
        // the next onCreateView.
        unbinder.unbind();
    }

    public void showToast(String msg) {
        // Callbacks may arrive after detach; the null check drops the toast instead of crashing.
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void handleError(Response<?> response) {
        showToast(BaseActivity.errorMessage(response));
    }

    protected UserInfoBean getUserInfo() {
        return Singleton.getInstance().getUserInfo();
    }
}
