/*
 * Holds a user account that, unlike the other holders here, can be replaced after construction
 * through its setter.
 */
package com.velsatec.craigslist.Shared;

import com.velsatec.craigslist.DataModel.UserAccount;

public class UserAccountHolder {
    public UserAccount getAccount() {
        return account;
    }

    public void setAccount(UserAccount account) {
        this.account = account;
    }

    private UserAccount account;

    public UserAccountHolder(UserAccount account) {
        setAccount(account);
    }
}
