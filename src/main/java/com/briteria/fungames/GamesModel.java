/*
 * One Games list entry; fields default to 0 and empty strings for absent keys.
 */
package com.briteria.fungames;

class GamesModel {
    public int orientation;
    public String location;
    public String image;
    public String name;
    GamesModel(){
        orientation =0;
        location="";
        image="";
        name="";
    }

}
