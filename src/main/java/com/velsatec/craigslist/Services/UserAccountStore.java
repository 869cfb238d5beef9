/*
 * Keeps the user's saved accounts by forwarding every operation to one PersistentList backed by
 * accounts.json and read as a UserAccount array. Each method calls the same-named method on that
 * list, so when changes reach storage depends entirely on what the list does on add, remove,
 * clear, setDirty and save.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.UserAccount;

import java.util.List;

public class UserAccountStore implements com.velsatec.craigslist.Interfaces.UserAccountStore {

    private PersistentList<UserAccount> accountRepository = new PersistentList<>("accounts.json", UserAccount[].class);

    public PersistentList<UserAccount> getAccountRepository() {
        return accountRepository;
    }

    @Override
    public List<UserAccount> getAccounts() {
        return getAccountRepository().getItems();
    }

    @Override
    public void addAccount(UserAccount account) {
        getAccountRepository().add(account);
    }

    @Override
    public void removeAccount(UserAccount account) {
        getAccountRepository().remove(account);
    }

    @Override
    public void clearAccounts() {
        getAccountRepository().clear();
    }

    @Override
    public void setDirty(boolean dirty) {
        getAccountRepository().setDirty(dirty);
    }

    @Override
    public void save() {
        getAccountRepository().save();
    }
}
