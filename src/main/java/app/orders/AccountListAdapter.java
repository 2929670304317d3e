/*
 * Binds account rows for a RecyclerView from a private copy of the given accounts. An entry whose
 * email is "@addaccount" turns its row into the add-account action instead of account details.
 * Other rows show name, company and either a logo loaded by Glide or uppercase initials, with the
 * bundled logo when initials can't be built. The check mark follows selectedPosition when
 * singleSelectMode is on, and otherwise marks the account whose email matches the one read from
 * shared preferences at construction. onCreateViewHolder checks that every row view exists before
 * wrapping them in a DriverInfoRowBinding.
 */
package app.orders;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.velsalor.multiaccounts.Account;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.binding.DriverInfoRowBinding;
import app.text.NameFormatter;
import app.text.StringUtils;

public final class AccountListAdapter extends RecyclerView.Adapter<AccountViewHolder> {
    public final String title;
    public final Context context;
    public boolean singleSelectMode;
    /** Told the position of the account row picked. */
    public Function1<Integer, Unit> accountListener;
    /**
     * Only read when singleSelectMode is true and compared with the holder's binding position, so
     * rows must be rebound after it changes for the check mark to move.
     */
    public int selectedPosition;
    public final ArrayList<Account> accounts;
    /**
     * Read once in the constructor, so a later change to the stored email is not seen by this
     * adapter.
     */
    public final String userEmail;

    public AccountListAdapter(String title, Context context, List<Account> accounts) {
        super();
        this.title = title;
        this.context = context;
        // Copying means later changes to the caller's list neither show up here nor shift
        // positions under bound rows.
        this.accounts = new ArrayList<>(accounts);

        // The preferences file and the key are both named "user_email"; an absent key yields the
        // empty default.
        SharedPreferences prefs = context.getSharedPreferences("user_email", Context.MODE_PRIVATE);
        String email = prefs.getString("user_email", "");
        userEmail = email != null ? email : "";
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder only comes back for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, int position) {
        final Account account = this.accounts.get(position);

        // The "@addaccount" entry is the row for adding another account
        if (Objects.equals(account.getEmail(), "@addaccount")) {
            holder.binding.contentLayout.setVisibility(View.GONE);
            holder.binding.actionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.binding.contentLayout.setVisibility(View.VISIBLE);
            holder.binding.actionLayout.setVisibility(View.GONE);
            holder.binding.statusText.setText(account.getName());
            holder.binding.nameText.setText(account.getCompany());
            String logo = account.getLogo();
            // An empty logo string counts as no logo, the same as null.
            if (logo != null && logo.length() != 0) {
                holder.binding.footerView.setVisibility(View.VISIBLE);
                holder.binding.dateText.setVisibility(View.INVISIBLE);
                Glide.with(holder.binding.root.getContext()).load(account.getLogo()).into((RoundedImageView) holder.binding.footerView);
            } else {
                String accountName = account.getName();
                try {
                    // A null name throws here. That and any other failure while building initials
                    // lands in the catch, which shows the bundled logo instead.
                    Objects.requireNonNull(accountName);
                    List letters = StringUtils.split(
                            StringUtils.trim(accountName).toString(),
                            new char[]{' '});
                    StringBuilder initials = new StringBuilder();
                    initials.append(NameFormatter.initial((CharSequence) letters.get(0)));
                    // The second initial is added only for a non-empty second word, so a two-word
                    // name gives two initials and a one-word name gives one.
                    if (letters.size() > 1 && ((CharSequence) letters.get(1)).length() > 0) {
                        initials.append(NameFormatter.initial((CharSequence) letters.get(1)));
                    }
                    String result = initials.toString();
                    // Locale.ROOT keeps uppercasing the same whatever the device locale, for
                    // example for a dotted or dotless i.
                    Locale locale = Locale.ROOT;
                    String upperCase = result.toUpperCase(locale);
                    holder.binding.dateText.setText(upperCase);
                    holder.binding.footerView.setVisibility(View.INVISIBLE);
                    holder.binding.dateText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ((RoundedImageView) holder.binding.footerView).setImageResource(R.drawable.ic_logo_colored);
                    holder.binding.footerView.setVisibility(View.VISIBLE);
                    holder.binding.dateText.setVisibility(View.INVISIBLE);
                }
            }
            // Uses the holder's binding position rather than the bind parameter. In single-select
            // mode only that row is checked; otherwise the check goes to the row whose email
            // equals the stored one.
            if (singleSelectMode && selectedPosition == holder.getBindingAdapterPosition()) {
                holder.binding.avatarImage.setVisibility(View.VISIBLE);
            } else if (!singleSelectMode && Objects.equals(account.getEmail(), userEmail)) {
                holder.binding.avatarImage.setVisibility(View.VISIBLE);
            } else {
                holder.binding.avatarImage.setVisibility(View.GONE);
            }
        }
        // The divider is hidden only on the last row, measured against the account list the holder
        // was given. This also runs for the add-account row.
        if (holder.getBindingAdapterPosition() == holder.accounts.size() - 1) {
            holder.binding.dividerView.setVisibility(View.GONE);
        } else {
            holder.binding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account, parent, false);
        // missingId always holds the id being looked up, so the exception names the first missing
        // view.
        int missingId = R.id.constraintLayout3;
        ConstraintLayout constraintLayout3 = (ConstraintLayout) AppUtils.findChildViewById(R.id.constraintLayout3, view);
        if (constraintLayout3 != null) {
            missingId = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) AppUtils.findChildViewById(R.id.constraintLayout4, view);
            if (constraintLayout4 != null) {
                missingId = R.id.iv_checked;
                ImageView checkedImage = (ImageView) AppUtils.findChildViewById(R.id.iv_checked, view);
                if (checkedImage != null) {
                    missingId = R.id.riv_add_logo;
                    // This view must exist but is not passed to the binding.
                    if ((RoundedImageView) AppUtils.findChildViewById(R.id.riv_add_logo, view) != null) {
                        missingId = R.id.riv_logo;
                        RoundedImageView logoImage = (RoundedImageView) AppUtils.findChildViewById(R.id.riv_logo, view);
                        if (logoImage != null) {
                            missingId = R.id.tvAddAccount;
                            TextView addAccountText = (TextView) AppUtils.findChildViewById(R.id.tvAddAccount, view);
                            if (addAccountText != null) {
                                missingId = R.id.tvCompanyName;
                                TextView companyNameText = (TextView) AppUtils.findChildViewById(R.id.tvCompanyName, view);
                                if (companyNameText != null) {
                                    missingId = R.id.tv_logo;
                                    TextView logoText = (TextView) AppUtils.findChildViewById(R.id.tv_logo, view);
                                    if (logoText != null) {
                                        missingId = R.id.tvName;
                                        TextView accountNameText = (TextView) AppUtils.findChildViewById(R.id.tvName, view);
                                        if (accountNameText != null) {
                                            missingId = R.id.view5;
                                            View dividerView = AppUtils.findChildViewById(R.id.view5, view);
                                            if (dividerView != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                DriverInfoRowBinding binding = new DriverInfoRowBinding(root, constraintLayout3,
                                                        constraintLayout4, checkedImage, logoImage, addAccountText,
                                                        companyNameText, logoText, accountNameText, dividerView);
                                                // The holder gets this adapter, the context and the
                                                // same accounts list that onBindViewHolder reads.
                                                return new AccountViewHolder(this, this.context, binding, this.accounts);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
