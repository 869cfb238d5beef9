package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.UserAccount;

public interface UserAccountStore {
    void addAccount(UserAccount account);

    /**
     * The whole store is marked as changed, not one account.
     */
    void setDirty(boolean dirty);

    java.util.List<UserAccount> getAccounts();

    void clearAccounts();

    void removeAccount(UserAccount account);

    void save();
}
