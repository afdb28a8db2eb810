// Stand-in for the JPush SDK's JCommonService (cn.jpush.android.service): the push connection service,
// which has nothing to connect to here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
