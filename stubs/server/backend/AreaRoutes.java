// Backend replacement (see Backend): the area tree the app keeps in its own store.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaRoutes {

	/** A province or city name as the area table keeps it: a located name (山东省, 济南市) loses its 省/市. */
	static String bare(String name) {
		return name == null ? "" : name.replaceFirst("[省市]$", "");
	}

	/** The id of the area under parentId with this name, 0 if there is none. */
	static long id(Backend b, long parentId, String name) {
		for (JSONObject a : b.find("area", a -> a.optLong("parentId") == parentId)) {
			if (bare(a.optString("value")).equals(bare(name))) {
				return a.optLong("id");
			}
		}
		return 0;
	}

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
