/*
 * Binds DocFrag's views once its layout is inflated: ButterKnife.inject calls inject with the
 * inflated root, which fills contentView with the WebView and hooks the close button to closeFrag.
 * reset only clears that WebView reference.
 */
package com.talvatia.app.browser;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.R;

public class DocFrag$$ViewInjector<T extends DocFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field in that error.
        view = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
        target.contentView = (WebView) view;
        view = finder.findRequiredView(source, R.id.iv_close, "method 'closeFrag'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clicked
                    ) {
                        target.closeFrag(clicked);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.contentView = null;
    }
}
