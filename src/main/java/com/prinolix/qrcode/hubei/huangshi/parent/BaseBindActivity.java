/*
 * Base activity that gets a ViewBinding from the subclass, uses its root as the content view, then
 * calls init and, last, initStatusBar.
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import android.os.Bundle;
import android.viewbinding.ViewBinding;

/**
 * Description：绑定ViewBinding
 */

public abstract class BaseBindActivity<T extends ViewBinding> extends NormalTitleActivity {
    public T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = initBinding();
        setContentView(binding.getRoot());
        // On a fresh launch the intent extras stand in for saved state, so init sees one bundle
        // either way; the bundle may still be null.
        if (savedInstanceState == null) {
            if (null != getIntent() && null != getIntent().getExtras()) {
                savedInstanceState = getIntent().getExtras();
            } else {
                savedInstanceState = null;
            }
        }
        init(savedInstanceState);
        initStatusBar();
    }

    /**
     * 返回ViewBinding忽略包名检查手动导入对应包名即可
     */
    protected abstract T initBinding();

    public abstract void init(Bundle savedInstanceState);

    protected void initStatusBar() {
    }
}
