/*
 * Shows the activity_main layout when created, and also carries a grade-rounding routine: main
 * reads a count and then that many integers from standard input, gradingStudents rounds them, and
 * the results print one per line.
 */
package com.evvatec.serviceprovider

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    // Grades below 38 stay as they are; others are rounded up to the next multiple of 5 if it is less than 3 away.
    fun gradingStudents(grades: Array<Int>): ArrayList<Int>{
        var result = ArrayList<Int>()
        for(i in grades.indices){
            val grade: Int = grades[i]
            if(grade < 38){
                result.add(grade)
            }
            else{
                // This is the next multiple strictly above grade. 84 gives 85 (gap 1, rounded up),
                // 82 gives 85 (gap 3, 82 kept), and 85 gives 90, so multiples of 5 never change.
                var nextMultiple = (grade / 5 + 1) * 5
                if(nextMultiple-grade < 3)
                    result.add(nextMultiple)
                else
                    result.add(grade)
            }
        }
        return result
    }

    @Throws(IOException::class)
    fun main(args: Array<String>) {
        // The first input line is the count and each later line is one grade; readLine()!! throws
        // if input ends early.
        var grades = Array<Int>(readLine()!!.trim().toInt(),{0})
        for(i in grades.indices){
            grades[i] = readLine()!!.trim().toInt()
        }
        println(gradingStudents(grades).joinToString("\n"))
    }

}
