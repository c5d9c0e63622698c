/*
 * Uploads image streams with their file info lists to the head-picture endpoint and returns the
 * AttachmentInfo read from the response key attachInfo.
 */
package com.dorsara.system.common.datacontrol;

import android.content.Context;

import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.AttachmentInfo;
import com.dorsara.system.model.PhoneUploadFileInfo;

import java.io.ByteArrayInputStream;
import java.util.List;

public class ServPlatformsService {
	public static AttachmentInfo headPicUpload(Context context, List<ByteArrayInputStream> files,
			List<PhoneUploadFileInfo> fileInfos,int vipid) {
		AttachmentInfo result = new AttachmentInfo();
		try {
			HttpJSONSynClient client = new HttpJSONSynClient(context);
			client.setUrl("/xyLive/zfbbase/headPicUpload.action");
			client.putList("files", files);
			client.putList("fileInfos", fileInfos);
			client.putParam("vipid",vipid);
			// The same vipid is sent under both vipid and keyId.
			client.putParam("keyId",vipid);
			client.post();
			result = client.getObject(AttachmentInfo.class, "attachInfo");
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the caller gets null, not the empty AttachmentInfo created above.
			result=null;
		}
		return result;
	}
}
