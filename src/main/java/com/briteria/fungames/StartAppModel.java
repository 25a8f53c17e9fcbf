/*
 * Config section holding only an app id, defaulting to empty.
 */
package com.briteria.fungames;

class StartAppModel{
    public String Appid;
    StartAppModel()
    {
        Appid="";
    }
}
