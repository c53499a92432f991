/*
 * Shows the full details of a finished payment. newInstance or withPaymentInfo stores a
 * PaymentInfo in the arguments, and onCreateView binds the layout's text views. loadReceipt then
 * fetches the transaction details by track id and payment method and fills those views in. The
 * loader stays visible while the request runs and is hidden on success, on a failed call and on
 * any status except 401. The submit button trims the current tab's fragment stack, Home or Donate,
 * and keeps it in step with the stack shared through SplashActivity before going back.
 */
package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import app.base.BaseFragment
import app.donation.ApiClient
import app.donation.ToolbarConfig
import app.donation.PaymentFragment
import app.ui.SplashActivity
import app.util.AppUtils
import com.renverel.krcs.R
import com.renverel.krcs.activities.FragmentContainerActivity
import com.renverel.krcs.models.api.PaymentInfo
import com.renverel.krcs.models.api.TransactionReceipt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Stack

class TransactionReceiptFragment : PaymentFragment() {

    lateinit var txt_Status: TextView
    lateinit var txt_TransStatus: TextView
    lateinit var txt_Message: TextView

    lateinit var txt_TranDate: TextView
    lateinit var txt_TrackingNo: TextView
    lateinit var txt_Transaction: TextView
    lateinit var txt_Payment: TextView
    lateinit var txt_Reference: TextView
    lateinit var txt_Amount: TextView

    lateinit var btn_Submit: Button

    /**
     * Keeps two stacks in step. Each fragment removed from the tab stack is also dropped from
     * SplashActivity.fragmentStack(), and afterwards the tab stack is rebuilt as a shallow copy of
     * that shared stack. On any other tab nothing is trimmed and only goBack runs.
     */
    private fun onSubmitClick(view: View) {

        // Drop the fragments above the tab's root screen from the current tab's stack
        if((activity as FragmentContainerActivity).currentTab == FragmentContainerActivity.Tab.Home)
        {
            // From the top down, until the screen just above the root (the donation's details, the
            // cart opened from the header or the course list), which goBack then pops.
            for(fragment in FragmentContainerActivity.homeStack.reversed())
            {
                // Index 1 is the boundary, so the stack must hold at least two entries. With
                // entries [A, B, C, D], the loop removes D and then C, stops at B, and leaves A
                // and B.
                if(fragment === FragmentContainerActivity.homeStack[1])
                    break
                // Each removal gets its own transaction and commit, because a FragmentTransaction
                // cannot be committed twice.
                val fragmentTransaction=activity?.supportFragmentManager?.beginTransaction() as FragmentTransaction
                SplashActivity.fragmentStack().remove(fragment)
                fragmentTransaction.remove(fragment)
                fragmentTransaction.commit()
            }

            // Clearing before reassigning also empties the old stack object for any code still
            // holding that reference. The new stack is then the copy taken from the shared stack.
            FragmentContainerActivity.homeStack.clear()

            FragmentContainerActivity.homeStack= SplashActivity.fragmentStack().clone() as Stack<BaseFragment>
        }
        else if((activity as FragmentContainerActivity).currentTab == FragmentContainerActivity.Tab.Donate)
        {
            // Same trimming as the Home branch, applied to the Donate stack, with the same minimum
            // of two entries.
            for(fragment in FragmentContainerActivity.donateStack.reversed())
            {
                if(fragment === FragmentContainerActivity.donateStack[1])
                    break
                val fragmentTransaction=activity?.supportFragmentManager?.beginTransaction() as FragmentTransaction
                SplashActivity.fragmentStack().remove(fragment)
                fragmentTransaction.remove(fragment)
                fragmentTransaction.commit()
            }

            FragmentContainerActivity.donateStack.clear()

            FragmentContainerActivity.donateStack= SplashActivity.fragmentStack().clone() as Stack<BaseFragment>
        }

        goBack()
    }

    /**
     * Alias for newInstance, which stores the payment in this instance's arguments and returns the
     * same fragment. It must be called before onCreateView, because loadReceipt reads the payment
     * back under paymentKey.
     */
    fun withPaymentInfo(payment: PaymentInfo) = newInstance(payment)

    fun newInstance(payment: PaymentInfo): TransactionReceiptFragment {
        val args = Bundle().apply {
            putParcelable(paymentKey(),payment)
        }
        arguments = args
        return this
    }

    override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_receipt, container, false)

        myBaseFragmentView=rootView

        setupToolbar(this, ToolbarConfig(
            showBurger = false,
            titleRes = R.string.titile_receipt,
            showLang = false,
            showBack=false,
            showCart = false
        ))

        txt_Status = myBaseFragmentView.findViewById<TextView>(R.id.txt_Status)
        txt_TransStatus = myBaseFragmentView.findViewById<TextView>(R.id.txt_TransStatus)
        txt_Message = myBaseFragmentView.findViewById<TextView>(R.id.txt_Message)

        txt_TranDate = myBaseFragmentView.findViewById<TextView>(R.id.txt_TranDate)
        txt_TrackingNo = myBaseFragmentView.findViewById<TextView>(R.id.txt_TrackingNo)
        txt_Transaction = myBaseFragmentView.findViewById<TextView>(R.id.txt_Transaction)
        txt_Payment = myBaseFragmentView.findViewById<TextView>(R.id.txt_Payment)
        txt_Reference = myBaseFragmentView.findViewById<TextView>(R.id.txt_Reference)
        txt_Amount = myBaseFragmentView.findViewById<TextView>(R.id.txt_Amount)

        btn_Submit = myBaseFragmentView.findViewById(R.id.btn_Submit)

        btn_Submit.setOnClickListener {
            onSubmitClick(it)
        }

        loadReceipt()

        return myBaseFragmentView
    }

    private fun loadReceipt(){

        // Throws if no PaymentInfo was stored, so newInstance or withPaymentInfo must be called
        // first.
        val objPayment=arguments?.getParcelable<PaymentInfo>(paymentKey()) as PaymentInfo

        setLoaderVisibility(View.VISIBLE)

        val apiInterface = ApiClient.getApiService()

        // The track id and payment method are joined into the relative request path as they are;
        // for example, trackId 123 and method 2 give GetTransactionDetails?TrackId=123&Type=2.
        // enqueue runs the call asynchronously and reports to exactly one of the two callbacks.
        apiInterface.getTransactionDetails("GetTransactionDetails?TrackId="+objPayment.trackId+"&Type="+objPayment.paymentMethod)
            .enqueue(object : Callback<TransactionReceipt> {

                // Reached for network or processing failures rather than HTTP error statuses. The
                // loader is hidden before the error is passed to handleApiError.
                override fun onFailure(call: Call<TransactionReceipt>, t: Throwable) {

                    setLoaderVisibility(View.GONE)

                    call.cancel()

                    handleApiError(t)
                }

                override fun onResponse(
                    call: Call<TransactionReceipt>,
                    response: Response<TransactionReceipt>
                ) {
                    // The user may have left the receipt before its details came.
                    if (!isAdded) return
                    if (response.code() == 200) {

                        // A 200 reply is assumed to carry a body; a null body would throw here.
                        val objData = response.body()!!

                        // Only code 1 counts as success. Every other code, including codes outside
                        // 1 to 5, gets the failed colour and the close string.
                        if(objData.code==1) {
                            txt_Status.setTextColor(ContextCompat.getColor(context!!,R.color.receipt_success))
                            txt_Status.text = localizedString(R.string.check)
                        }
                        else {
                            txt_Status.setTextColor(ContextCompat.getColor(context!!,R.color.receipt_failed))
                            txt_Status.text = localizedString(R.string.close)
                        }

                        // Starts at FAILED, so codes the when does not list, such as 0 or 6, still
                        // show FAILED; code 3, for example, shows REJECT.
                        var strStatus="FAILED"

                        when(objData.code){
                            1-> strStatus="ACCEPT"
                            2-> strStatus="FAILED"
                            3-> strStatus="REJECT"
                            4-> strStatus="ERROR"
                            5-> strStatus="CANCEL"
                        }

                        txt_TransStatus.text = strStatus
                        txt_Message.text = objData.description

                        txt_TranDate.text = objData.dateOfPayment
                        txt_TrackingNo.text = objData.trackingID

                        txt_Transaction.text = objData.transactionID
                        txt_Payment.text = objData.paymentID
                        txt_Reference.text = objData.referenceID

                        txt_Amount.text = objData.amount

                        setLoaderVisibility(View.GONE)

                    } else if (response.code() == 401) {

                        // Unauthorized: the loader stays shown
                        setLoaderVisibility(View.VISIBLE)

                    } else { // Other errors

                        // Any status other than 200 and 401, such as 500, hides the loader and
                        // shows the generic api_failed message.
                        setLoaderVisibility(View.GONE)

                        AppUtils.showMessage(

                            context=this@TransactionReceiptFragment.baseContext,
                            message=localizedString(R.string.api_failed)

                        )
                    }
                }
            })
    }

}
