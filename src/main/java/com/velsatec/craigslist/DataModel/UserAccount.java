package com.velsatec.craigslist.DataModel;

import android.os.Bundle;

/**
 * A site account; the list of accounts is stored as JSON, field by field.
 */
public class UserAccount {
    private String userName;
    private String password;

    public UserAccount(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The account as handed to React Native screens.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("password", password);
        return bundle;
    }
}
