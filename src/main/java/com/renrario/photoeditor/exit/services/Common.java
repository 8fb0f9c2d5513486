package com.renrario.photoeditor.exit.services;

import java.util.ArrayList;
import java.util.HashMap;

/** Apps to promote ("name", "link"); nothing in this app fills them. */
public class Common {
    public static ArrayList<HashMap<String, String>> allAppsArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> withBannersArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> withoutBannersArrayList = new ArrayList<>();
}
