package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.UserAccount;

public interface UserAccountStore {
    void addAccount(UserAccount account);

    /**
     * Auto-login is one switch for the whole store, not per account.
     */
    void setAutoLogin(boolean enabled);

    java.util.List<UserAccount> getAccounts();

    void clearAccounts();

    void removeAccount(UserAccount account);

    void save();
}
