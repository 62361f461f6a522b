/*
 * Plain data holder with a getter and setter for each of its five fields; no value is checked.
 * addFuente starts at 0, imageNumber at 0 and the strings at null.
 */
package com.talteno.android.widget;

public class ItemDetails {
    private String name;
    private String recurso;
    private String fuente;
    private int imageNumber;
    private int addFuente = 0;

    public String getName() {
        return name;
    }

    public String getRecurso() {
        return recurso;
    }

    public void setFuente(String fuente) {
        this.fuente = fuente;
    }

    public String getFuente() {
        return fuente;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecurso(String recurso) {
        this.recurso = recurso;
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public void setImageNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }

    public int getAddFuente() {
        return addFuente;
    }

    public void setAddFuente(int addFuente) {
        this.addFuente = addFuente;
    }
}
