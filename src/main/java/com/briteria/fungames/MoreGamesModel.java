/*
 * Config section holding a location and image, both defaulting to empty.
 */
package com.briteria.fungames;

class MoreGamesModel {
    public String location;
    public String image;
    MoreGamesModel()
    {
        location="";
        image="";

    }
}
