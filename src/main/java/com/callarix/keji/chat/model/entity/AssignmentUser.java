package com.callarix.keji.chat.model.entity;

/** The answer to handing a group to another member (group/transfer). */
public class AssignmentUser {
}
