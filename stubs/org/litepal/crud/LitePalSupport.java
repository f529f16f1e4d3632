// Stand-in for LitePal's LitePalSupport: an entity saved as one row of the table named after its class.
package org.litepal.crud;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class LitePalSupport implements Serializable {
    /** Row id, 0 while not saved. */
    long baseObjId;

    public boolean save() {
        try {
            LitePalDb.get().save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /**
     * With no conditions, the same as save(). Otherwise conditions[0] is a where clause with ?
     * marks and the rest its arguments: matching rows take this object's non-default field values,
     * and with no matching row the object is inserted.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        try {
            LitePalDb db = LitePalDb.get();
            List<Long> ids = db.ids(getClass(), conditions);
            if (ids.isEmpty()) return save();
            db.update(this, conditions);
            if (ids.size() == 1) db.assignId(this, ids.get(0));
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "saveOrUpdate " + getClass().getSimpleName(), e);
            return false;
        }
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePalDb.get().delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        LitePalDb.get().assignId(this, 0);
        return rows;
    }
}
