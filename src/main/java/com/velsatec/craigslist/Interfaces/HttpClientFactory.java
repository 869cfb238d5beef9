package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.UserAccount;

public interface HttpClientFactory {
    HttpClient getAnonymousClient();

    HttpClient getClientForAccount(UserAccount account);

    HttpClient getDefaultClient();
}
