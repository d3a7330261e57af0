/*
 * ORMLite access for purchases, with ways to empty the table and to remove purchases by
 * subscription id.
 */
package com.elbenia.videomorebase.database;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class PurchaseDao extends BaseDaoImpl<PurchaseModel, Integer> {

    protected PurchaseDao(ConnectionSource connectionSource, Class<PurchaseModel> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void clearTable() throws SQLException {
        TableUtils.clearTable(getConnectionSource(), PurchaseModel.class);
    }

    /**
     * Returns how many rows matched subscription_id and were deleted, which is zero when none
     * matched.
     */
    public int deletePurchaseModelForSubscriptionId(Long id) throws SQLException {
        DeleteBuilder<PurchaseModel, Integer> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq("subscription_id", id);
        return deleteBuilder.delete();
    }
}
