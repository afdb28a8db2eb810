/*
 * Builds outgoing socket commands as a three-part list and turns incoming ones back into a
 * CommonResponse that the predicates below classify. getSocketCmd writes the command order, the
 * identifier and a JSON object holding userId and serialNo. parseResponse reads the same three
 * positions from a JSON array. Each is-message check looks only at the order and identifier of a
 * parsed response and returns false for null.
 */
package com.dordazo.websocket.util;

import android.text.TextUtils;

import com.dordazo.websocket.response.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketCmdUtil {

    //Json格式命令类型
    public static final int CMD_ORDER_UPLOAD = 1;//upload
    public static final int CMD_ORDER_ALLOTS = 2;//allocate
    public static final int CMD_ORDER_REPLY = 3;//reply

    public static final String CMD_BIND_RECHARGE_PILE = "BindRechargePile";//bind pile
    public static final String CMD_DELETE_RECHARGE_PILE = "DeleteRechargePile";//delete pile
    public static final String CMD_INVITE_FRIEND = "InviteFriend";//add friend
    public static final String CMD_DELETE_FRIEND = "DeleteFriend";//delete friend

    public static final String CMD_IDENTIFY_ACTIVE = "ActiveTriggering";
    public static final String CMD_IDENTIFY_LOGOUT = "Logout";//logout
    public static final String CMD_IDENTIFY_STATUS = "StatusNotification";//pile status
    public static final String CMD_IDENTIFY_SWITCH = "SwitchPile";//switch pile

    /**
     * 功    能：生成一条socket命令
     *
     * @param cmdOrder          命令序号
     * @param cmdIdentify       推送服务器的命令标识
     * @param userId            用户id
     * @param userIdentifyParam 作为serialNo发送
     * @return 命令字符串
     */
    public static String getSocketCmd(int cmdOrder, String cmdIdentify, String userId, String userIdentifyParam) {
        List<Object> list = new ArrayList<Object>();
        try {
            JSONObject object = null;
            // The order is added as its decimal string, so 3 becomes "3".
            list.add(String.valueOf(cmdOrder));//1上传、2下发、3回复
            list.add(cmdIdentify);//命令标识
            object = new JSONObject();
            object.put("userId", userId);
            object.put("serialNo", userIdentifyParam);
            list.add(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back whatever was added before any exception.
            // ArrayList.toString joins the elements with ", " inside brackets without quoting
            // strings, giving for example [1, Logout, {"userId":"u","serialNo":"s"}].
            return list.toString();
        }
    }

    /**
     * 功    能：将接收到的命令原始数据解析为相应模块所需的实体类
     *
     * @param cmdOriginal 收到的服务器的命令原始数据
     * @return 解析结果，数据为空时返回null
     */
    public static CommonResponse parseResponse(String cmdOriginal) {
        if (TextUtils.isEmpty(cmdOriginal)) {
            return null;
        }
        CommonResponse response = null;
        try {
            JSONArray array = new JSONArray(cmdOriginal);
            // The response is created before any field is read, so a JSONException on a later
            // element returns a partly filled object instead of null. For example, with
            // [2,"Logout"] the call to getJSONObject(2) throws, and the result keeps cmdOrder 2
            // and cmdIdentify "Logout" with a null responseJson.
            response = new CommonResponse();
            response.cmdOrder = (int) array.get(0);
            response.cmdIdentify = (String) array.get(1);
            response.responseJson = array.getJSONObject(2).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 功    能：是否是桩消息
     */
    public static boolean isStatusNotificationMsg(CommonResponse response) {
        if (null == response) {
            return false;
        }
        // Both parts must match, so [2,"StatusNotification",{}] is true while the same identifier
        // with order 3 is false.
        return CMD_IDENTIFY_STATUS.equals(response.cmdIdentify)
                && CMD_ORDER_ALLOTS == response.cmdOrder;
    }

    /**
     * 功    能：是否是退出消息
     */
    public static boolean isLogoutMsg(CommonResponse response) {
        if (null == response) {
            return false;
        }
        return CMD_IDENTIFY_LOGOUT.equals(response.cmdIdentify)
                && CMD_ORDER_ALLOTS == response.cmdOrder;
    }

    /**
     * 功    能：是否是需要刷新充值的消息
     */
    public static boolean isRefreshRechargeMsg(CommonResponse response) {
        if (null == response) {
            return false;
        }
        // Only pushed commands with order 2 qualify. TextUtils.equals treats a null identifier as
        // unequal, so it yields false rather than throwing.
        if (CMD_ORDER_ALLOTS == response.cmdOrder) {
            return TextUtils.equals(CMD_DELETE_FRIEND, response.cmdIdentify)
                    || TextUtils.equals(CMD_DELETE_RECHARGE_PILE, response.cmdIdentify)
                    || TextUtils.equals(CMD_INVITE_FRIEND, response.cmdIdentify)
                    || TextUtils.equals(CMD_BIND_RECHARGE_PILE, response.cmdIdentify);
        }
        return false;
    }

}
