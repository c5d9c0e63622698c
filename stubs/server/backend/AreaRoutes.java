// Backend replacement (see Backend): the area tree the app keeps in its own store.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaRoutes {

	static void register(final Backend b) {
		// all areas, or the children of parentId
		b.route("/phone/areaListAction.action", r -> {
			JSONArray areas = new JSONArray();
			for (JSONObject a : b.table("area")) {
				if (r.get("parentId") == null || r.getLong("parentId") == a.getLong("parentId")) {
					areas.put(a);
				}
			}
			return Backend.ok("areas", areas);
		});
	}
}
