// Stand-in for LitePal's LitePalSupport: an entity saved as one row of the table named after its class.
package org.litepal.crud;

import android.util.Log;

import java.io.Serializable;

public class LitePalSupport implements Serializable {
    /** Row id, 0 while not saved. */
    long baseObjId;

    public boolean save() {
        return saveOrUpdate();
    }

    /** conditions[0] is a where clause with ? marks, the rest are its arguments. */
    public boolean saveOrUpdate(String... conditions) {
        try {
            LitePalDb.get().saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "saveOrUpdate " + getClass().getSimpleName(), e);
            return false;
        }
    }
}
