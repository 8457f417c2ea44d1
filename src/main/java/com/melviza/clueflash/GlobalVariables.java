package com.melviza.clueflash;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores global puzzle state shared between activities
 */
public class GlobalVariables extends Application{

    /**
     * All fields are static, so every activity reads and writes the same values for as long as the
     * process lives.
     */
    private static int puzzleNumber = 0;//holds current puzzle number

    private static int currentClueNumber = 0;//holds clue number currently selected by user

    private static int numberOfLetterBoxes = 0;//holds number of letter boxes in puzzle looked at

    private static int nextLetterBoxPosition = 0;//holds position of next letter box

    private static String letterBoxText = "";//holds letter box text

    private static List<Integer> invisibleButtons = new ArrayList<Integer>(0);//holds keyboard buttons that should be invisible

    private static List<Integer> permanentInvisibleButtons = new ArrayList<Integer>(0);//holds permanently invisible keyboard buttons

    private static List<Integer> clueSolvedList = new ArrayList<Integer>(0);//holds clue numbers that have been solved
    private static List<Integer> hintArrayList = new ArrayList<Integer>();

    private GlobalVariables(){//private constructor for utility class
    }
//Setters and getters for variables
    public static void setPuzzleNumber(int puzzleNumber){
        GlobalVariables.puzzleNumber = puzzleNumber;
    }
    public static int getPuzzleNumber(){
        return puzzleNumber;
    }

    public static void setNextLetterBoxPosition(int nextLetterBoxPosition){
        GlobalVariables.nextLetterBoxPosition = nextLetterBoxPosition;
    }
    public static int getNextLetterBoxPosition(){
        return nextLetterBoxPosition;
    }

    /**
     * No check is made here, so a null is stored as given, and later readers get null instead of
     * the empty default.
     */
    public static void setLetterBoxText(String letterBoxText){
        GlobalVariables.letterBoxText = letterBoxText;
    }
    public static String getLetterBoxText(){
        return letterBoxText;
    }

    public static void setCurrentClueNumber(int currentClueNumber){
        GlobalVariables.currentClueNumber = currentClueNumber;
    }
    public static int getCurrentClueNumber(){
        return currentClueNumber;
    }

    /**
     * The list setters keep the caller's list itself, not a copy, and the getters hand back the
     * live list, so changes made through any reference are shared.
     */
    public static void setInvisibleButtons(List invisibleButtons){
        GlobalVariables.invisibleButtons = invisibleButtons;
    }
    /**
     * Raw List types mean elements that are not Integers are not rejected at compile time.
     */
    public static List getInvisibleButtons(){
        return invisibleButtons;
    }

    public static void setPermanentInvisibleButtons(List permanentInvisibleButtons){
        GlobalVariables.permanentInvisibleButtons = permanentInvisibleButtons;
    }
    public static List getPermanentInvisibleButtons(){
        return permanentInvisibleButtons;
    }

    public static void setClueSolvedList(List clueSolvedList) {GlobalVariables.clueSolvedList = clueSolvedList;}
    public static List getClueSolvedList() {return clueSolvedList;}

    public static void setHintArrayList(List hintArrayList) { GlobalVariables.hintArrayList = hintArrayList; }
    public static List getHintArrayList() { return hintArrayList; }

    public static void setNumberOfLetterBoxes(int numberOfLetterBoxes) { GlobalVariables.numberOfLetterBoxes = numberOfLetterBoxes; }
    public static int getNumberOfLetterBoxes() { return numberOfLetterBoxes; }

}
