package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Question in the order ParcelableCreator reads them from a parcel (kind 16).
 * build() hands each value to the Question field that writeToParcel wrote at that position.
 */
final class QuestionParcel {
    String a;
    String b;
    String c;

    Question build() {
        Question question = new Question();
        question.title = a;
        question.answer = b;
        question.category = c;
        return question;
    }
}
