/*
 * Binds HomeActivity's view fields and click handlers to views found through a ButterKnife Finder.
 * It throws IllegalStateException as soon as a required view id is absent. Each lookup is nested
 * under the success of the one before, so a missing view stops binding there and every later field
 * and handler stays unset. Five views are stored on fields; the rest get only click listeners that
 * open other screens, show a not-yet-available tip or call back into the activity, and reset
 * clears the five fields again.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.manual.EducationWebHomeActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterDepartListActivity;
import com.lanrelor.rubik.report.ReportMainActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.yaming.widget.loop.viewpager.AutoLoopViewPager;

public class HomeActivity$$ViewInjector {
   /**
    * source is the object the views are searched in, and finder decides how that search is done.
    * HomeActivity.onCreate uses pager, noteText and dotRow right after injecting, so each of them
    * must be bound by the time this returns.
    */
   public static void inject(ButterKnife.Finder finder, final HomeActivity activity, Object source) {
      // dotRow is the row that HomeActivity.updateDots fills with indicator dots.
      View view = finder.findById(source, R.id.dot_row);
      if(view == null) {
         // The message names the field, so the layout at fault can be found; nothing after this
         // point is bound.
         throw new IllegalStateException("Required view with id \'2131296363\' for field \'dotRow\' was not found. If this view is optional add \'@Optional\' annotation.");
      } else {
         // The casts assume the layout types; a view of another type under this id fails with
         // ClassCastException instead of the message above.
         activity.dotRow = (TableRow)view;
         view = finder.findById(source, R.id.dot1);
         if(view == null) {
            throw new IllegalStateException("Required view with id \'2131296364\' for field \'dot1\' was not found. If this view is optional add \'@Optional\' annotation.");
         } else {
            activity.firstDot = (ImageView)view;
            view = finder.findById(source, R.id.pager);
            if(view == null) {
               throw new IllegalStateException("Required view with id \'2131296289\' for field \'pager\' was not found. If this view is optional add \'@Optional\' annotation.");
            } else {
               // pager is the auto-looping pager that HomeActivity starts in onResume and stops in
               // onPause.
               activity.pager = (AutoLoopViewPager)view;
               view = finder.findById(source, R.id.note);
               if(view == null) {
                  throw new IllegalStateException("Required view with id \'2131296362\' for field \'note\' was not found. If this view is optional add \'@Optional\' annotation.");
               } else {
                  // noteText is handed to the pager as its caption view in onCreate.
                  activity.noteText = (TextView)view;
                  view = finder.findById(source, R.id.home);
                  if(view == null) {
                     throw new IllegalStateException("Required view with id \'2131296378\' for field \'home\' and method \'login\' was not found. If this view is optional add \'@Optional\' annotation.");
                  } else {
                     // The home view is both stored as loginButton, whose image onResume swaps by
                     // login state, and given the login click handler.
                     activity.loginButton = (ImageButton)view;
                     view.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                           // The order of checks matters: test mode wins over login state, so in
                           // test mode the button only shows the function tip. Otherwise a
                           // logged-out user goes to the login screen and a logged-in user to the
                           // user centre, with AppContext.loggedIn read at click time.
                           if(AppConfig.testMode) {
                              Toast.makeText(activity, R.string.function_tip, Toast.LENGTH_SHORT).show();
                           } else if(!AppContext.loggedIn) {
                              activity.startActivity(new Intent(activity, LoginActivity.class));
                           } else {
                              activity.startActivity(new Intent(activity, UserCenterActivity.class));
                           }

                        }
                     });
                     // The selftest view is not stored; its click delegates to
                     // HomeActivity.selftest, which opens the symptom list for one fixed class.
                     view = finder.findById(source, R.id.selftest);
                     if(view == null) {
                        throw new IllegalStateException("Required view with id \'2131296367\' for method \'selftest\' was not found. If this view is optional add \'@Optional\' annotation.");
                     } else {
                        view.setOnClickListener(new View.OnClickListener() {
                           public void onClick(View v) {
                              activity.selftest(v);
                           }
                        });
                        view = finder.findById(source, R.id.pair);
                        if(view == null) {
                           throw new IllegalStateException("Required view with id \'2131296374\' for method \'pair\' was not found. If this view is optional add \'@Optional\' annotation.");
                        } else {
                           // pair, like expert_online below, only shows the function tip toast and
                           // starts no screen.
                           view.setOnClickListener(new View.OnClickListener() {
                              public void onClick(View v) {
                                 Toast.makeText(activity, R.string.function_tip, Toast.LENGTH_SHORT).show();
                              }
                           });
                           view = finder.findById(source, R.id.article);
                           if(view == null) {
                              throw new IllegalStateException("Required view with id \'2131296371\' for method \'article\' was not found. If this view is optional add \'@Optional\' annotation.");
                           } else {
                              view.setOnClickListener(new View.OnClickListener() {
                                 public void onClick(View v) {
                                    // article, report, register, more, navigation, depart and
                                    // healthpedia each start one screen with a plain Intent and no
                                    // extras.
                                    activity.startActivity(new Intent(activity, ArticleTabCategroryActivity.class));
                                 }
                              });
                              view = finder.findById(source, R.id.report);
                              if(view == null) {
                                 throw new IllegalStateException("Required view with id \'2131296366\' for method \'report\' was not found. If this view is optional add \'@Optional\' annotation.");
                              } else {
                                 view.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                       activity.startActivity(new Intent(activity, ReportMainActivity.class));
                                    }
                                 });
                                 view = finder.findById(source, R.id.expert_online);
                                 if(view == null) {
                                    throw new IllegalStateException("Required view with id \'2131296373\' for method \'expertOnline\' was not found. If this view is optional add \'@Optional\' annotation.");
                                 } else {
                                    view.setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                          Toast.makeText(activity, R.string.function_tip, Toast.LENGTH_SHORT).show();
                                       }
                                    });
                                    view = finder.findById(source, R.id.register);
                                    if(view == null) {
                                       throw new IllegalStateException("Required view with id \'2131296365\' for method \'register\' was not found. If this view is optional add \'@Optional\' annotation.");
                                    } else {
                                       view.setOnClickListener(new View.OnClickListener() {
                                          public void onClick(View v) {
                                             activity.startActivity(new Intent(activity, RegisterDepartListActivity.class));
                                          }
                                       });
                                       view = finder.findById(source, R.id.satisfaction);
                                       if(view == null) {
                                          throw new IllegalStateException("Required view with id \'2131296375\' for method \'satisfaction\' was not found. If this view is optional add \'@Optional\' annotation.");
                                       } else {
                                          view.setOnClickListener(new View.OnClickListener() {
                                             public void onClick(View v) {
                                                // The hospital id is appended when the click
                                                // happens, so the current AppConfig.hospitalId is
                                                // used, and the address travels under the url extra.
                                                Intent intent = new Intent(activity, WebClientActivity.class);
                                                intent.putExtra("url", "http://wap.hospital.example/satisfaction.htm?hospitalId=" + AppConfig.hospitalId);
                                                activity.startActivity(intent);
                                             }
                                          });
                                          view = finder.findById(source, R.id.more);
                                          if(view == null) {
                                             throw new IllegalStateException("Required view with id \'2131296379\' for method \'more\' was not found. If this view is optional add \'@Optional\' annotation.");
                                          } else {
                                             view.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                   activity.startActivity(new Intent(activity, MoreMainActivity.class));
                                                }
                                             });
                                             view = finder.findById(source, R.id.askonline);
                                             if(view == null) {
                                                throw new IllegalStateException("Required view with id \'2131296368\' for method \'askonline\' was not found. If this view is optional add \'@Optional\' annotation.");
                                             } else {
                                                view.setOnClickListener(new View.OnClickListener() {
                                                   public void onClick(View v) {
                                                      // This address is fixed and travels under the same
                                                      // url extra key as the satisfaction page.
                                                      Intent intent = new Intent(activity, EducationWebHomeActivity.class);
                                                      intent.putExtra("url", "http://www.education.example/content.htm?action=getList");
                                                      activity.startActivity(intent);
                                                   }
                                                });
                                                view = finder.findById(source, R.id.navigation);
                                                if(view == null) {
                                                   throw new IllegalStateException("Required view with id \'2131296370\' for method \'navigation\' was not found. If this view is optional add \'@Optional\' annotation.");
                                                } else {
                                                   view.setOnClickListener(new View.OnClickListener() {
                                                      public void onClick(View v) {
                                                         activity.startActivity(new Intent(activity, HospitalWebDetailActivity.class));
                                                      }
                                                   });
                                                   view = finder.findById(source, R.id.depart);
                                                   if(view == null) {
                                                      throw new IllegalStateException("Required view with id \'2131296369\' for method \'depart\' was not found. If this view is optional add \'@Optional\' annotation.");
                                                   } else {
                                                      view.setOnClickListener(new View.OnClickListener() {
                                                         public void onClick(View v) {
                                                            // The screen opened here loads its own fixed page
                                                            // and needs no extra.
                                                            activity.startActivity(new Intent(activity, DepartmentListWebActivity.class));
                                                         }
                                                      });
                                                      view = finder.findById(source, R.id.healthpedia);
                                                      if(view == null) {
                                                         throw new IllegalStateException("Required view with id \'2131296372\' for method \'healthPedia\' was not found. If this view is optional add \'@Optional\' annotation.");
                                                      } else {
                                                         // This is the last lookup; reaching it means every
                                                         // required id was found and all five fields are set.
                                                         view.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                               activity.startActivity(new Intent(activity, HealthCategoryActivity.class));
                                                            }
                                                         });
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
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Only the five stored fields are nulled; the click listeners set on the views stay attached to
    * those views.
    */
   public static void reset(HomeActivity target) {
      target.dotRow = null;
      target.firstDot = null;
      target.pager = null;
      target.noteText = null;
      target.loginButton = null;
   }
}
