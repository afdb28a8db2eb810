/*
 * Empty subclass of JCommonService that inherits all of its behaviour unchanged.
 */
package com.dorritro.ec002.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
