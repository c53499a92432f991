/*
 * Shows the outcome of a payment from a ReceiptInfo passed in through newInstance. onCreateView
 * inflates the receipt layout and sets up a toolbar with no burger, language or back controls. It
 * then copies the status, transaction status and message into three text views. The submit button
 * only calls goBack.
 */
package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.donation.ToolbarConfig
import app.donation.PaymentFragment
import com.renverel.krcs.R
import com.renverel.krcs.models.api.ReceiptInfo

class ReceiptFragment : PaymentFragment() {

    lateinit var txt_Status: TextView
    lateinit var txt_TransStatus: TextView
    lateinit var txt_Message: TextView

    lateinit var btn_Submit: Button

    private fun onSubmitClick(view: View) {
        goBack()
    }

    /**
     * Stores the receipt in this instance's own arguments and returns the same instance, so it is
     * called on a freshly constructed fragment. It must run before onCreateView, which reads the
     * receipt back under the same receiptKey.
     */
    fun newInstance(receipt: ReceiptInfo): ReceiptFragment {
        val args = Bundle().apply {
            putParcelable(receiptKey(),receipt)
        }
        arguments = args
        return this
    }

    override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_receipt_msg, container, false)

        myBaseFragmentView=rootView

        setupToolbar(this, ToolbarConfig(
            showBurger = false,
            titleRes = R.string.titile_receipt,
            showLang = false,
            showBack=false
        ))

        txt_Status = myBaseFragmentView.findViewById<TextView>(R.id.txt_Status)
        txt_TransStatus = myBaseFragmentView.findViewById<TextView>(R.id.txt_TransStatus)
        txt_Message = myBaseFragmentView.findViewById<TextView>(R.id.txt_Message)

        btn_Submit = myBaseFragmentView.findViewById(R.id.btn_Submit)

        btn_Submit.setOnClickListener {
            onSubmitClick(it)
        }

        // The cast throws if no receipt was stored, so a fragment shown without newInstance cannot
        // create its view.
        val objData=arguments?.getParcelable<ReceiptInfo>(receiptKey()) as ReceiptInfo
        txt_Status.text = objData.status
        txt_TransStatus.text = objData.transStatus
        txt_Message.text = objData.message

        return myBaseFragmentView
    }

}
