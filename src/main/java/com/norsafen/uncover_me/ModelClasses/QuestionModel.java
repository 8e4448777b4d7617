/*
 * Declares an empty question type with no fields and only the default constructor.
 */
package com.norsafen.uncover_me.ModelClasses;

public class QuestionModel {
}
