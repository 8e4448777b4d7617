/*
 * Runs a Firestore transaction that records, on both users' documents in the Users collection,
 * that a conversation between them has started. Each side's communication_started_list is read and
 * copied into a new list with the other party's id appended. Each list is then written back with a
 * merge, so the other fields of the user documents stay as they are. Both reads come before either
 * write, as Firestore transactions require. The two user ids come from static fields of
 * MessageTextActivity, so those fields must be set before the transaction runs.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.norsafen.uncover_me.ModelClasses.CommunicationStartedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommunicationStartTransaction implements Transaction.Function<Boolean> {

    final MessageTextActivity activity;

    CommunicationStartTransaction(MessageTextActivity activity){
        this.activity = activity;


    }

    @Nullable
    @Override
    public Boolean apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {

        DocumentReference myDataRef = MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.userSession.getUid2());
        // Reading this inside the transaction means a concurrent change to the document makes
        // Firestore run apply again with fresh data.
        DocumentSnapshot myUserSnapshot = transaction.get(myDataRef);
        CommunicationStartedModel communicationStartedModel;
        List<String> myStartedList = new ArrayList<>();
        // A document without the field, including a brand-new one, gets a list holding only the
        // chat partner's id. No check is made for an id already in the list, so a second run
        // appends it again.
        if (myUserSnapshot.contains("communication_started_list")) {
            communicationStartedModel = myUserSnapshot.toObject(CommunicationStartedModel.class);
            myStartedList.addAll(communicationStartedModel.getCommunication_started_list());
            myStartedList.add(MessageTextActivity.chatUserId);
        } else {
            myStartedList.add(MessageTextActivity.chatUserId);
        }
        Map<String, Object> myMap = new HashMap<>();
        myMap.put("communication_started_list", myStartedList);



        //for other users code...
        DocumentReference otherUserReference = MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.chatUserId);
        DocumentSnapshot otherUserSnapshot = transaction.get(otherUserReference);
        CommunicationStartedModel otherUserCommunicationModel;
        List<String> otherStartedList = new ArrayList<>();
        // Mirrors the block above for the partner's document, appending this user's uid2 instead
        // of the chat user id.
        if (otherUserSnapshot.contains("communication_started_list")) {
            otherUserCommunicationModel = otherUserSnapshot.toObject(CommunicationStartedModel.class);
            otherStartedList.addAll(otherUserCommunicationModel.getCommunication_started_list());
            otherStartedList.add(MessageTextActivity.userSession.getUid2());
        } else {
            otherStartedList.add(MessageTextActivity.userSession.getUid2());
        }

        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("communication_started_list", otherStartedList);


        // Writes are buffered and committed together only if neither document changed since it was
        // read; merge replaces only communication_started_list.
        transaction.set(otherUserReference, otherMap, SetOptions.merge());
        transaction.set(MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.userSession.getUid2()), myMap, SetOptions.merge());


        // This Boolean is the value the transaction's task yields on success.
        return true;
    }
}
