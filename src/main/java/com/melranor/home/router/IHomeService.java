/*
 * Module service contract for clearing and refreshing red-dot state by tab index.
 */
package com.melranor.home.router;

import router.ModuleService;

public interface IHomeService extends ModuleService {

    void clearRedDot(int tabIndex);

    void refreshRedDot(int tabIndex, int action);
}
