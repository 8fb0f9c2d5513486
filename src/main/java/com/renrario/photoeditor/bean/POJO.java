package com.renrario.photoeditor.bean;

/** An entry of the "apps" list in the Firebase database; Firebase delivers each one as a map. */
public class POJO {
}
