package com.selnevan.cyjx.dynamic.proxy;

import android.text.TextUtils;

import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.api.CommandCallback;
import com.selnevan.cyjx.service.request.BaseTask;
import com.selnevan.cyjx.util.AndroidUtil;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.util.ownupdate.NewVersion;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateRequest implements CommandCallback {
    APICallbackRoot<NewVersion> callback;

    public UpdateRequest(APICallbackRoot<NewVersion> callback) {
        this.callback = callback;
    }

    @Override
    public void requestError(BaseTask task, int reqid) {
        if (callback != null) {
            callback.onError(reqid);
        }
    }

    @Override
    public void receivedData(String result, BaseTask task) {
    	OwnUpdateMgr.mOwnUpdateFilter.requestSuccessAfter(result);
    	JSONObject jobj = null;
    	if(!TextUtils.isEmpty(result)){
    		try {
				jobj = new JSONObject(result);
				jobj = jobj.optJSONObject("versioninfo");
				JSONObject jobjCache = new JSONObject(SetPreferences.getServerVersionInfo("{}"));
				if(jobj != null && jobjCache.optInt("versioncode") == jobj.optInt("versioncode")){
					String path = jobjCache.optString("filepath");
					if(!TextUtils.isEmpty(jobjCache.optString("filepath"))){
						jobj.put("filepath", path);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
        try {
			if(jobj != null && (AndroidUtil.buitInExpiex() || jobj.optBoolean("isforce",false))){
				NewVersion newVersion = new NewVersion(jobj.toString());
				if (newVersion.versionCode > ServiceConfig.lastVersionCode) {
					SetPreferences.setServerVersionInfo(jobj.toString());
				    OwnUpdateMgr.newVersion = newVersion;
				    if (callback != null) {
				        callback.onSucess(OwnUpdateMgr.newVersion, 1);
				        return;
				    }
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        if (callback != null) {
            callback.onError(0);
        }
    }

}
