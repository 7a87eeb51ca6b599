package com.melranor.home.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Router-provided home service; callers pass the tab index whose red dot to clear or refresh.
 */
public interface IHomeService extends IProvider {

    void clearRedDot(int tabIndex);

    void refreshRedDot(int tabIndex, int action);
}
