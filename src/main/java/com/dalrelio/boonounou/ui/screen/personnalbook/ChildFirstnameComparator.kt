/*
 * Orders children alphabetically by first name for the child spinner, casting each compared item
 * to Child.
 */
package com.dalrelio.boonounou.ui.screen.personnalbook

import com.dalrelio.boonounou.data.model.Child

import java.util.Comparator

class ChildFirstnameComparator<T> : Comparator<T> {

    override fun compare(child1: T, child2: T): Int =
            compareValues((child1 as Child).childFirstname, (child2 as Child).childFirstname)
}
