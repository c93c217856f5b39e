/*
 * Stand-in for the ByteDance drama content SDK, which cannot be had here (see README): start
 * answers success, and the drama home is a plain page naming itself and its settings.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static final Factory FACTORY = new Factory();

    // 模拟SDK启动所需的时间
    private static final long START_TIME_MILLIS = 500;

    /**
     * Answers success on the main thread once the SDK has had its start-up time.
     */
    public static void start(Context context, StartListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onStartComplete(true, ""), START_TIME_MILLIS);
    }

    public static Factory factory() {
        return FACTORY;
    }

    public static class Factory {
        public Widget createDramaHome(DPWidgetDramaHomeParams params) {
            Bundle args = new Bundle();
            args.putString("text", "短剧首页 " + params);
            DramaHomeFragment fragment = new DramaHomeFragment();
            fragment.setArguments(args);
            return new Widget(fragment);
        }
    }

    public static class Widget {
        private final Fragment mFragment;

        Widget(Fragment fragment) {
            mFragment = fragment;
        }

        public Fragment getFragment() {
            return mFragment;
        }
    }

    public static class DramaHomeFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(requireArguments().getString("text"));
            return view;
        }
    }
}
