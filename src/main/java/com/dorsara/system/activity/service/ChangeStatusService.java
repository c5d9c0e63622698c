/*
 * Static helpers that each send one POST through HttpJSONSynClient to a server action path and
 * turn the outcome into a DataControlResult, or into a boolean for the work-existence check. Each
 * call first builds a failure result carrying the network-error string, posts its parameters, then
 * overwrites code and message depending on client.hasErrors(). Any exception switches the result
 * to the server-error code and message. deleteLand and isExitWork read the member id from the
 * CustomApplication singleton, so a logged-in member must be present before they are called.
 */
package com.dorsara.system.activity.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.utils.Person;
import com.valdafen.farmer_mobile.R;

import java.util.ArrayList;

public class ChangeStatusService extends BaseControlService {

    private Context context;

    /**
     * Evaluated once when the class loads, so it keeps that day's date for the rest of the process
     * rather than following the clock.
     */
    private static String currentDate = JEREHCommonDateTools.getCurrentDate(
            "yyyy-MM-dd");

    public ChangeStatusService(Context context) {
        this.context = context;
    }

    public static DataControlResult changePhone(Context context, int id) {
        DataControlResult result = null;
        try {
            // The network-error failure is the default outcome: it is what the caller gets
            // whenever the server reports errors that the check below does not recognise.
            result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("/phone/cancelMachineWork.action");
            client.putParam("id", id);
            client.post();
            if (client.hasErrors()) {
                // Only an error text exactly equal to "操作失败" replaces the default message. For
                // example, an error "timeout" leaves CODE_FAILURE with the network-error string.
                if (client.getAllErrorString().equals("操作失败")) {
                    result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                    result.setResultMessage("提交失败:"
                            + client.getAllErrors().toString());
                }

            } else {
                // No reported error counts as success; the response body itself is not inspected.
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("操作成功");

            }
        } catch (Exception e) {
            // An exception from the client or from resource lookup lands here and sets
            // CODE_SERVER_ERROR, which callers can tell apart from CODE_FAILURE.
            Log.e("Systemout", e.toString());
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 方法说明:开始作业
     * 
     */
    public static DataControlResult isNewsMessage(Context context, int id) {
        DataControlResult result = null;
        try {
            result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            // The request and error mapping are the same as in changePhone; only the action path
            // differs.
            client.setUrl("/phone/startWorkOrder.action");
            client.putParam("id", id);
            client.post();
            if (client.hasErrors()) {
                if (client.getAllErrorString().equals("操作失败")) {
                    result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                    result.setResultMessage("提交失败:"
                            + client.getAllErrors().toString());
                }
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("操作成功");
            }

        } catch (Exception e) {
            Log.e("Systemout", e.toString());
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 方法说明:分享
     * 
     */
    public static DataControlResult sharePhone(Context context,
            ArrayList<Person> phones) {
        DataControlResult result = null;
        try {
            result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("/phone/savePersons.action");
            // The whole list is sent under the single key "persons" rather than as one request per
            // person.
            client.putList("persons", phones);
            client.post();
            if (client.hasErrors()) {
                if (client.getAllErrorString().equals("操作失败")) {
                    result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                    result.setResultMessage("提交失败:"
                            + client.getAllErrors().toString());
                }
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("操作成功");
            }

        } catch (Exception e) {
            Log.e("Systemout", e.toString());
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    public static DataControlResult deleteLand(Context context, int id) {
        DataControlResult result = null;
        try {
            result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("/phone/deleteLandInfoAction.action");
            // Throws if the application has no current member. The exception is caught below and
            // reported as a server error.
            client.putParam("memberId", CustomApplication.getInstance()
                    .getMember().getMemberId());
            client.putParam("landId", id);
            client.post();

            // Unlike the three methods above, any reported error fails here regardless of its
            // text. A raw response of "can't resolve host" also counts as failure even when no
            // error was recorded.
            if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                // The message joins the client's error collection after the prefix, so it may read
                // as an empty collection when only the host-resolution response triggered failure.
                result.setResultMessage("提交失败:"
                        + client.getAllErrors().toString());
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("操作成功");
            }
        } catch (Exception e) {
            Log.e("Systemout", e.toString());
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 方法说明:判断当前作业是否存在
     * 
     */
    public static boolean isExitWork(Context context, String no) {
        DataControlResult result = null;
        boolean isExit = false;
        try {
            result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            // The same member-id lookup and failure test as deleteLand apply. The method differs
            // in that it reads a value from the response.
            client.setUrl("/phone/isExistFarmerWorkAction.action");
            client.putParam("memberId", CustomApplication.getInstance()
                    .getMember().getMemberId());
            client.putParam("no", no);
            client.post();

            if (client.hasErrors() || client.getResp().equals("can't resolve host")) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage("提交失败:"
                        + client.getAllErrors().toString());
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("操作成功");
                // The "exist" field is read only on the success path. If getObject returns null,
                // unboxing it throws, and the catch leaves isExit false.
                isExit = client.getObject(Boolean.class, "exist");
            }
        } catch (Exception e) {
            Log.e("Systemout", e.toString());
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        // Callers see only this boolean, so a failed request and a work that does not exist both
        // come back as false.
        return isExit;
    }
}
